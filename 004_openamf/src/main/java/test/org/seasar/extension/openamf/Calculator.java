/*
 * Declares one operation: adding two ints and returning their sum.
 */
package test.org.seasar.extension.openamf;

public interface Calculator {
    public int plus(int number1, int number2);
}
