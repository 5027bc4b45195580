// Stand-in for a Firebase registrar's dependency and the service built on it, under shortened names: plain holders.
package registry

class Dependency

class DependentService(val dependency: Dependency)
