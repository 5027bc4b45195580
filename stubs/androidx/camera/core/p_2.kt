// Stand-in for CameraX's UseCase under its shortened name: the base of the ImageAnalysis (f_2) and ImageCapture (g_2) stand-ins; its callers show no member of its own.
package androidx.camera.core

abstract class p_2
