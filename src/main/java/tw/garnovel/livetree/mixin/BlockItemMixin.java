/*
 * After each place call on the mixed-in class returns, records the position in
 * PlacedTreeBlocksState when placement succeeded in a class_3218 world and
 * TreeDetector.isTreeMaterial accepts the block state there.
 */
package tw.garnovel.livetree.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tw.garnovel.livetree.PlacedTreeBlocksState;
import tw.garnovel.livetree.TreeDetector;

@Mixin(class_1747.class)
abstract class BlockItemMixin {
	@Inject(method = "place", at = @At("RETURN"))
	private void livetree$rememberPlayerPlacedTreeBlock(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
		// Failed placements and other world types return early, and the pattern binding supplies
		// the class_3218 that PlacedTreeBlocksState.get needs.
		if (!cir.getReturnValue().method_23665() || !(context.method_8045() instanceof class_3218 world)) {
			return;
		}

		class_2338 pos = context.method_8037();
		// Read at RETURN, so this is the state after placement has run.
		class_2680 state = world.method_8320(pos);
		if (TreeDetector.isTreeMaterial(state)) {
			PlacedTreeBlocksState.get(world).add(pos);
		}
	}
}
