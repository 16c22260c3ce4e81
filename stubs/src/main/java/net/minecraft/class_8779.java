// Stand-in: game's advancement.
package net.minecraft;

public class class_8779 {
}
