// Stand-in for a Firebase component under a shortened name: its one user's component factory only creates it.
package provided

class ProvidedComponent
