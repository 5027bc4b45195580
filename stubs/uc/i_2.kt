// Stand-in for an ExoPlayer type under its shortened name: only handed back by tc.b_2.j.
package uc

interface i_2
