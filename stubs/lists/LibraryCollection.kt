// Stand-in for kotlin-reflect's SmartList under a renamed name (kotlin-reflect's internals are not on the class path): a list made empty and filled, here the JDK's ArrayList.
package lists

class LibraryCollection<E> : ArrayList<E>()
