// Stand-in for Minecraft 1.20.1's SpriteIdentifier (class_4730): a texture's id.
package net.minecraft;

public record class_4730(class_2960 method_24147) {
}
