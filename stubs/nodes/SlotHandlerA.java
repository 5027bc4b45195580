// Stand-in for Compose's ComposeUiNode.SetDensity under the name the lowered Layout calls use (ComposeUiNode is internal): the setter that the remembered-value update hands the node and the new value.
package nodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface SlotHandlerA extends Function2<Object, Object, Unit> {
}
