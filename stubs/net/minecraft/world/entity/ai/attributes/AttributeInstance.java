// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.20.1): only what yourmod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double value;

    public AttributeInstance(Attribute attribute) { value = attribute.defaultValue(); }

    public void m_22100_(double v) { value = v; }
    public double getValue() { return value; }
}
