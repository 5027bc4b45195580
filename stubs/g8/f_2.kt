// Stand-in for a library class under a shortened name that the app only holds in a field no one reads; nothing of it is called.
package g8

class f_2
