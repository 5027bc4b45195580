/*
 * Traversal selector that yields a TreeNode's children, or, when applyToParent is set, its
 * parent's children. A null node, a null parent or a null child collection each yield an empty
 * list, so callers never get null.
 */
package rx.flow.collection;

import kotlin.collections.EmptyList;
import graph.Traversal;
import tree.TreeNode;

import java.util.Collection;

public final class CollectionSelector implements Traversal.Selector {
	public CollectionSelector(boolean applyToParent) {
		this.applyToParent = applyToParent;
	}

	@Override
	public final Iterable select(Object o) {
		final TreeNode treeNode = (TreeNode) o;
		// Example: with applyToParent true and a node whose getParent returns null, target is null
		// and EmptyList.INSTANCE is returned.
		final TreeNode target = applyToParent ? (treeNode != null
		                                         ? treeNode.getParent() : null)
		                                      : treeNode;
		final Collection children = target != null ? target.getChildren()
		                                           : null;
		return children == null ? EmptyList.INSTANCE : children;
	}

	public final boolean applyToParent;
}
