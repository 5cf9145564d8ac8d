// Stand-in for the item NBT API, with only what WildMobs calls: the tags live on the ItemStack stand-in.
package de.tr7zw.itemnbtapi;

public enum NBTType {
	NBTTagCompound
}
