/*
 * Checks that the static TestHello.testprint returns exactly "hello world".
 */
package testjar.com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class TestHelloTest {

    @Test
    public void testprintReturnsHelloWorld() {
        assertEquals("hello world", TestHello.testprint());
    }
}
