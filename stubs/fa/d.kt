// Stand-in for the Facebook SDK's error-report upload callback under its shortened name (SDK not on the class path): it holds the reports a sent batch would delete.
package fa

class d(val reports: List<a_2>)
