// Stand-in for the library type dk.b_2 asks about, under its shortened name; no member of it is called.
package ek

class e_2
