// Stand-in for PageIndicatorView's indicator attributes under its renamed name: com/rd/a_2 creates it with no arguments.
package indicator;

public class Indicator {
}
