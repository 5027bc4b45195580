// Stand-in for ExoPlayer's DrmSessionManager under its shortened name: b_2 is its DrmSessionReference (release).
package com.google.android.exoplayer2.drm

interface c_2 {
    interface b_2 : DrmSessionManager.DrmSessionReference
}
