// Stand-in for CameraX's UseCaseConfig under its shortened name: the config of a use case of type T; a marker, as its use-case type (f0.s0_2) is itself a stand-in, not a UseCase.
package androidx.camera.core.impl

interface y1_2<T>
