// Stand-in for an event posted on the EventBus under a shortened name: its one Int field.
package ae0

class c_2(val a: Int)
