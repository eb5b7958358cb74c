// Stand-in for Minecraft 1.20.1's Item (class_1792) and its Settings (class_1793); an item is named by its id.
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(String.valueOf(class_7923.field_41178.method_10221(this)));
    }

    public static class class_1793 {
    }
}
