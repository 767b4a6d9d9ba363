/*
 * Runs at the start of processBlockBreakingAction with priority 2000. Only for action field_12968
 * does it ask LiveTree.protectTree about pos. When that returns true, it sends the player a
 * class_2626 for the position and cancels the rest of the method.
 */
package tw.garnovel.livetree.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2626;
import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tw.garnovel.livetree.LiveTree;

@Mixin(value = class_3225.class, priority = 2000)
abstract class ServerPlayerInteractionManagerMixin {
	@Shadow
	@Final
	protected class_3222 field_14008;

	@Inject(method = "processBlockBreakingAction", at = @At("HEAD"), cancellable = true)
	private void livetree$protectTree(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence, CallbackInfo ci) {
		// All other actions skip the protection check and run unchanged.
		if (action != class_2846.class_2847.field_12968) {
			return;
		}

		if (!LiveTree.protectTree(this.field_14008, pos)) {
			return;
		}

		// Resend the block so the client does not show it as broken
		this.field_14008.field_13987.method_14364(new class_2626(this.field_14008.method_51469(), pos));
		// Cancelling at HEAD skips the entire original method body.
		ci.cancel();
	}
}
