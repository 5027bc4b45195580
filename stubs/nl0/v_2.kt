// Stand-in for a kotlin-reflect internal type under its shortened name (kotlin-reflect's internals are not on the class path): app.navigation2 only names it as a property's type.
package nl0

interface v_2
