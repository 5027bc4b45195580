// Stand-in for CameraX's ImageOutputConfig under its shortened name: a marker (the real one needs ReadableConfig's getConfig, which its implementer has only under a shortened name).
package androidx.camera.core.impl

interface s0_2
