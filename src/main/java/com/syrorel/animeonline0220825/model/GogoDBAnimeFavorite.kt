package com.syrorel.animeonline0220825.model

/** Gogo's store of favorites and watched episodes (see DBAnimeFavorite). */
object GogoDBAnimeFavorite : DBAnimeFavorite.Store("KEY_DB_ANIME_FAVORITE_GOGO")
