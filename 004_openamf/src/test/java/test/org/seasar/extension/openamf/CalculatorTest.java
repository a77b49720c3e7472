/*
 * Tests the two- and three-argument plus of CalculatorImpl.
 */
package test.org.seasar.extension.openamf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatorTest {

    @Test
    public void plusThroughTheInterfaceWrapsOnOverflow() {
        Calculator calculator = new CalculatorImpl();
        assertEquals(5, calculator.plus(2, 3));
        // Java int addition wraps, so MAX_VALUE plus 1 gives MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, calculator.plus(Integer.MAX_VALUE, 1));
    }

    @Test
    public void plusOfThreeNumbers() {
        assertEquals(6, new CalculatorImpl().plus(1, 2, 3));
    }
}
