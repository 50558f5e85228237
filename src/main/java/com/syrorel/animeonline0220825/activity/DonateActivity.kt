/*
 * Shows a donate screen whose footer opens an external donation page and whose subtitle text
 * offers a long-press context menu. Building that menu also copies the subtitle's text to the
 * clipboard.
 */
package com.syrorel.animeonline0220825.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.databinding.AppBarBinding
import com.syrorel.animeonline0220825.extension.openUrl
import com.syrorel.animeonline0220825.extension.setupActionBar

class DonateActivity : AppCompatActivity() {

    private lateinit var binding: AppBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_donate)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_donate)

        setupActionBar(this, binding.toolbar,"Donate")

        // This enables the long-press menu that is handled in onCreateContextMenu.
        registerForContextMenu(binding.subtitleText)

        binding.footerText.setOnClickListener {

           openUrl(this,"https://tips.example/donate")
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The Copy item reuses the pressed view's id. v is treated as non-null and as a TextView,
        // since subtitleText is the only view registered.
        menu?.add(0, v!!.id, 0, "Copy")

        val textView = v as TextView

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        // The copy is made while the menu is being built, with "text" as the clip label.
        val clip = ClipData.newPlainText("text", textView.text)

        clipboard.setPrimaryClip(clip)
    }
}
