// Stand-in for DataFixerUpper's MapCodec: only carries the factory a block codec is made from.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<?, A> factory) {
}
