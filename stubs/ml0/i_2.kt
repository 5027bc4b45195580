// Stand-in for a kotlin-reflect internal type under its shortened name (kotlin-reflect's internals are not on the class path): app.navigation2 only names its a_2 as a result type.
package ml0

interface i_2 {
    interface a_2
}
