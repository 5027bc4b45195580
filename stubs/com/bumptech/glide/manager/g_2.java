// Stand-in for a Glide manager interface under its shortened name that merged classes of the app implement; nothing of it is called.
package com.bumptech.glide.manager;

public interface g_2 {
}
