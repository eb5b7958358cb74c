// Stand-in for Minecraft 1.20.1's ItemGroup (class_1761), its Builder (class_7913) and Row (class_7915): a creative tab's name and icon.
package net.minecraft;

import java.util.function.Supplier;

public record class_1761(class_2561 name, Supplier<class_1799> icon) {
    public static class_7913 method_47307(class_7915 row, int column) {
        return new class_7913();
    }

    public static class class_7913 {
        private class_2561 name;
        private Supplier<class_1799> icon;

        public class_7913 method_47321(class_2561 name) {
            this.name = name;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(name, icon);
        }
    }

    public enum class_7915 {
        field_41049
    }
}
