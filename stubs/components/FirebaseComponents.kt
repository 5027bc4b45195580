// Stand-in for Firebase's component names under a shortened package: the real com.google.firebase.components interfaces.
package components

typealias ComponentContainer = com.google.firebase.components.ComponentContainer

typealias ComponentFactory<T> = com.google.firebase.components.ComponentFactory<T>
