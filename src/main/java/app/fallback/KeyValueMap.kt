/*
 * Marker interface with two type parameters and no members.
 */
package app.fallback

interface KeyValueMap<K, V>
