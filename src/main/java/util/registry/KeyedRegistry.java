package util.registry;

import java.util.HashMap;
import java.util.Set;

public final class KeyedRegistry {
	public static final class KeyToken{
		
	}
	public final HashMap map=new HashMap<>();
	public KeyedRegistry(final Set<KeyToken> keys){
		for(final KeyToken k:keys) {
			// A null element in keys throws NullPointerException here. However many keys there
			// are, the map ends with at most one entry.
			k.getClass();
			// only a null entry is recorded, the key itself is not stored
			map.put(null, null);
		}
	}
}
