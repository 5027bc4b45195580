// Stand-in for CameraX's UseCaseConfig under its shortened name: the config of a use case of type T, kept as a marker.
package androidx.camera.core.impl

interface y1_2<T>
