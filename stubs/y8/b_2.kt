// Stand-in for Glide's BytesResource under its shortened name: the real com.bumptech.glide.load.resource.bytes.BytesResource.
package y8

typealias b_2 = com.bumptech.glide.load.resource.bytes.BytesResource
