/*
 * Recomputes ownership whenever a new purchase list arrives and writes the result into the view
 * model. Platinum counts as owned either through the purchase list (checked with the SKU
 * entitlements) or when an installed unlock package carries a signature equal to a string
 * decrypted at runtime. No-ads ownership comes from the list alone. Only after both flags are
 * written does it mark the view model ready, publish the list and emit an event, so anything
 * reacting to readiness sees final flags. For example, a list holding only the no-ads SKU, with no
 * matching unlock package, yields noAdsOwned true and platinumOwned false.
 */
package app.purchases

import android.app.Application
import android.content.pm.PackageManager
import android.util.Base64
import androidx.lifecycle.Observer
import app.common.ViewVisibility.key
import app.utils.AndroidLogger
import app.utils.ServiceLocator
import billing.Purchasable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.garvotec.android.worldclock.R

class PurchasesObserver(val viewModel: PurchaseViewModel, val application: Application) :
	Observer<Any>
{
	override fun onChanged(t: Any)
	{
		// The payload must be a list; other types throw ClassCastException here.
		val list = t as List<Purchasable>

		val platinumOwned = PurchaseViewModel.ownsSku(
			list,
			application.getString(R.string.sku_platinum_edition),
			viewModel.aliasesMap
		)
		val context = ServiceLocator.context
		val signature = try
		{
			// First 16 bytes are the IV, the rest is the ciphertext
			val decoded = Base64.decode(
				"ll0Xr3HiggH1UK8M5lkB0E4iL5jq7GoGunIK00WVg80LyCTkmG+H+y8DWJ1kYA0dkiRgFqKzbAZO+lSVYPK9YqGn60jdgkoBFVs3KCbiTN720BsW5m1Pe9Cdm6CBqJdH0ST4506ePEyaqsu6WdSdhYlmpiTgUpS9BrsFa2BXpN6H+Ag2YPKdLSyqS9GhV8vDUxVm6oe/sCb7/6eMPokP2pGFS0JcCKNrOhQ6jfIhc+1tX4bG9eIFcN6xHIN8QUDpTL2fMl8lPXzfkQ/2dte3DYIQT/JPB6UuAywv7bL6qE3Sw6SNdpOEM6YLM3s6n/ou4d0bHgnz8PqQjKH67RUTJXGRUIpdjOyDYl0Fj/RW8aneova1mj4zAgLHmG1DhDOmttxPv2A0DpcWXig2c5C1DY0vfbsOT4FVI3PfOee6pjUNv7oHBf/LDGKI74k13ot2TuMNYqZFfgHATGYH/Y8Hso0Ffa8qiihyCXehZkJiovFsAuXSZIqL1yeT7L9LeyZo2rmv0malirxmGW2ahSU/EBVw6T3Tl9FAvwJenw3yhPFmmsfWhsSe/8oVzCS/mmSJPoUWDQuo0NktCF5PCwZtf2NOo2EQCzLqo+N9m6XS2p+SSmn9rTKf1P5yqRjJs1BRDyB/RplD695j4mGfqjh41xE2GqSZTqa1SxDyVVlLtSxaE6QMqJ4AZvxj4JiAnMR2rRUxH7jHAvWsKR42A/+M6xSyZrPdtslTTCi3WaQiIHucO6cslZ9lG+PqqbSlvacVVMKuLPjQhF+SgsClKfW+yBls38Mwh7gEqnxYZX9RiV7WdeC/l0FdAJiAV1fKyuz7d67+Hh9nbgMK+0kkpx6iJfyYvJIsXkRkdnhbtYPCLpmAjSQ4KsI8nqlgkLGjdXLwtaN6ioaFfJ/lXopcNQaOhYCfBbehsuKNVeVpFIrBPTSiQC1FvxY25hh5kob4iRtnPXWeBR0ROW/NkdKRrnm9Udj+XNLI0HXrQnC6gxIPLeAmHxrVm6hIesaTvx70ElhAxo6mqNbCz7shml9jST6+3/M+5DJfA6N/dFlEasF/8XIu7TJkod0p5vEoJZckU8KQ3QCZzM6K0XAEsRRB1CJsXsxHusxd/dM82l7W6PkHcac2dYYZar+2fGOE7gaIVC2qE3FM5s5AhQmHyhtp0duquwdFmRtvQRqqful0JRQd5WIAafkj/0iEJUnCPgXi+GTzikSWp3eP6CJFovwnbtwPFK1s0pcPZFOJuGl5JWJEeseL3VcY3KTNjWhXByUHhxWkyVsGaEc99J+OH9CzL8l3LQRU2lGYA4wcFNKkngrK9XkVowk2VO5MrHcJmrXHeVTBivL1I66ax90a1HcFxeFOWVce8BE2LGRdK3Ac3POTPlxtctbc+NoQVoLmz8MXNjQbN8KRYQrn+avWRbwjF/5EtSCAfmjPQZ/ludPsefZhdwI=",
				Base64.NO_WRAP
			)
			// AES in CBC mode needs a 16-byte IV, taken from the front of the decoded bytes.
			val iv = decoded.copyOfRange(0, 16)
			val encrypted = decoded.copyOfRange(16, decoded.size)
			val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
			cipher.init(
				Cipher.DECRYPT_MODE,
				SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
				IvParameterSpec(iv)
			)
			String(cipher.doFinal(encrypted), Charsets.UTF_8)
		}
		catch (e: Exception)
		{
			AndroidLogger.error(
				e,
				"Error while decrypting api key `%s`",
				"ll0Xr3HiggH1UK8M5lkB0E4iL5jq7GoGunIK00WVg80LyCTkmG+H+y8DWJ1kYA0dkiRgFqKzbAZO+lSVYPK9YqGn60jdgkoBFVs3KCbiTN720BsW5m1Pe9Cdm6CBqJdH0ST4506ePEyaqsu6WdSdhYlmpiTgUpS9BrsFa2BXpN6H+Ag2YPKdLSyqS9GhV8vDUxVm6oe/sCb7/6eMPokP2pGFS0JcCKNrOhQ6jfIhc+1tX4bG9eIFcN6xHIN8QUDpTL2fMl8lPXzfkQ/2dte3DYIQT/JPB6UuAywv7bL6qE3Sw6SNdpOEM6YLM3s6n/ou4d0bHgnz8PqQjKH67RUTJXGRUIpdjOyDYl0Fj/RW8aneova1mj4zAgLHmG1DhDOmttxPv2A0DpcWXig2c5C1DY0vfbsOT4FVI3PfOee6pjUNv7oHBf/LDGKI74k13ot2TuMNYqZFfgHATGYH/Y8Hso0Ffa8qiihyCXehZkJiovFsAuXSZIqL1yeT7L9LeyZo2rmv0malirxmGW2ahSU/EBVw6T3Tl9FAvwJenw3yhPFmmsfWhsSe/8oVzCS/mmSJPoUWDQuo0NktCF5PCwZtf2NOo2EQCzLqo+N9m6XS2p+SSmn9rTKf1P5yqRjJs1BRDyB/RplD695j4mGfqjh41xE2GqSZTqa1SxDyVVlLtSxaE6QMqJ4AZvxj4JiAnMR2rRUxH7jHAvWsKR42A/+M6xSyZrPdtslTTCi3WaQiIHucO6cslZ9lG+PqqbSlvacVVMKuLPjQhF+SgsClKfW+yBls38Mwh7gEqnxYZX9RiV7WdeC/l0FdAJiAV1fKyuz7d67+Hh9nbgMK+0kkpx6iJfyYvJIsXkRkdnhbtYPCLpmAjSQ4KsI8nqlgkLGjdXLwtaN6ioaFfJ/lXopcNQaOhYCfBbehsuKNVeVpFIrBPTSiQC1FvxY25hh5kob4iRtnPXWeBR0ROW/NkdKRrnm9Udj+XNLI0HXrQnC6gxIPLeAmHxrVm6hIesaTvx70ElhAxo6mqNbCz7shml9jST6+3/M+5DJfA6N/dFlEasF/8XIu7TJkod0p5vEoJZckU8KQ3QCZzM6K0XAEsRRB1CJsXsxHusxd/dM82l7W6PkHcac2dYYZar+2fGOE7gaIVC2qE3FM5s5AhQmHyhtp0duquwdFmRtvQRqqful0JRQd5WIAafkj/0iEJUnCPgXi+GTzikSWp3eP6CJFovwnbtwPFK1s0pcPZFOJuGl5JWJEeseL3VcY3KTNjWhXByUHhxWkyVsGaEc99J+OH9CzL8l3LQRU2lGYA4wcFNKkngrK9XkVowk2VO5MrHcJmrXHeVTBivL1I66ax90a1HcFxeFOWVce8BE2LGRdK3Ac3POTPlxtctbc+NoQVoLmz8MXNjQbN8KRYQrn+avWRbwjF/5EtSCAfmjPQZ/ludPsefZhdwI="
			)
			// Any decoding or decryption failure yields null, and since toCharsString returns a
			// String, no signature can then match.
			null
		}
		// The unlock package counts only if one of its signatures matches
		val debugSignatureOwned = try
		{
			val pi = context.packageManager
				.getPackageInfo("com.example.worldclock.unlock", PackageManager.GET_SIGNATURES)
			// A package with no signature array counts as having none.
			val signatures = pi.signatures ?: arrayOf()
			signatures.any { it.toCharsString() == signature }
		}
		catch (e: PackageManager.NameNotFoundException)
		{
			// A missing package simply means no match.
			false
		}

		// Non-short-circuit `or`; both values are already computed.
		viewModel.platinumOwned = platinumOwned or debugSignatureOwned

		val noAdsOwned = PurchaseViewModel.ownsSku(
			list,
			application.getString(R.string.sku_no_ads),
			viewModel.aliasesMap
		)
		viewModel.noAdsOwned = noAdsOwned

		// The plain flag is set before readyState, so collectors of readyFlow can call the guarded
		// getters without throwing.
		viewModel.ready = true

		viewModel.readyState.value = true

		viewModel.skuDetails.value = list

		// Emitted last, after every field is updated.
		viewModel.events.tryEmit(Unit)
	}
}
