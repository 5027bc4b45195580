// Stand-in for a Gson internal class under its shortened name: its one user only creates it (in a static initializer R8 merged elsewhere).
package com.google.gson.internal

class b_2
