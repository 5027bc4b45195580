// Stand-in for a Firebase component type under a shortened name: its one user only asks the component container for it.
package dependencies

class ComponentDependency
