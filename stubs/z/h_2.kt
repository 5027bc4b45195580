// Stand-in for CameraX's ThreadConfig under its shortened name: a marker (the real one needs ReadableConfig's getConfig, which its implementer has only under a shortened name).
package z

interface h_2
