// Stand-in for Curios' SlotResult: the slot of a worn stack that matched.
package top.theillusivec4.curios.api;

public record SlotResult(SlotContext slotContext) {}
