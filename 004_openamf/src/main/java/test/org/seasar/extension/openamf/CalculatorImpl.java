/*
 * Adds two or three ints; the three-argument overload is reachable only through the concrete
 * class.
 */
package test.org.seasar.extension.openamf;

public class CalculatorImpl implements Calculator {
    public int plus(int number1, int number2) {
        // Int overflow wraps silently, so Integer.MAX_VALUE + 1 returns Integer.MIN_VALUE.
        return number1 + number2;
    }
    
    public int plus(int number1, int number2, int number3) {
        return number1 + number2 + number3;
    }
}
