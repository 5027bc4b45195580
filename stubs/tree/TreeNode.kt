// Stand-in for kotlin-reflect's callable member descriptor under a renamed name (kotlin-reflect's internals are not on the class path): parent = the original one, children = the ones it overrides; either may be null.
package tree

interface TreeNode {
    val parent: TreeNode?
    val children: Collection<TreeNode>?
}
