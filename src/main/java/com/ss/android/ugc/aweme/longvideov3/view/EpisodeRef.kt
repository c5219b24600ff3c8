/*
 * An immutable pair of an episode id and its list position, exposed to Java as plain fields.
 */
package com.ss.android.ugc.aweme.longvideov3.view

class EpisodeRef(@JvmField val episodeId: String, @JvmField val position: Int)
