/*
 * Prints one fixed console line, then returns the constant string "hello world".
 */
package testjar.com;

/**
 * @desc 测试类
 */
public class TestHello {

    public static String testprint(){
        System.out.println("我是加密jar包中的方法");
        return "hello world";
    }
}
