// Stand-in for the analytics SDK's batch record under its shortened name (row id, batch data).
package dm

class b_2(@JvmField val a: Long, @JvmField val b: org.json.JSONObject)
