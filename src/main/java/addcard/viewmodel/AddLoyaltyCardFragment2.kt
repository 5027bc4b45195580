/*
 * Hosts the add-card flow in a nested navigation graph. onCreate picks the graph's start
 * destination from the parcelable input in the arguments, and onViewCreated turns each
 * AddLoyaltyCardEvent published by the router into a navigation step. Child fragments post results
 * under the router's keys, and the fragment hands them to the router, which emits events on its
 * LiveData. Router state is saved in onSaveInstanceState and restored in onViewCreated after the
 * result listeners are registered.
 */
package addcard.viewmodel

import android.os.Bundle
import android.view.View
import androidx.navigation.navOptions
import app.fragment2.ActionCaptureCardToCrop
import app.issuecard.ui.IssueLoyaltyCardFragmentArgs
import app.loyalty.scan.ActionScanBarcodeToAddLoyaltyCard
import app.priderel.list.ActionCropCardFragmentToAddLoyaltyCardFragment
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.AddLoyaltyCardInput
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide

        class AddLoyaltyCardFragment2 : BaseAddLoyaltyCardFragment() {

            /**
             * Must be assigned before onCreate runs, since onCreate may call showTemplate on it;
             * reading an unassigned lateinit property throws.
             */
            lateinit var navRouter: AddLoyaltyCardView
            lateinit var navigator: Navigator


            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                val navController = requireNavController()
                val graph = navController.navInflater.inflate(R.navigation.nav_create_loyalty_cards)

                // A missing or null input, or any other subtype, falls to the else branch and
                // starts at barcode scanning.
                val addLoyaltyCardExtras = arguments?.getParcelable<AddLoyaltyCardInput?>("add-loyalty-card-extras")
                var addLoyaltyCardArgs: Bundle? = null
                val startDestination = when(addLoyaltyCardExtras) {
                    is AddLoyaltyCardInput.AddLoyaltyCard -> {
                        // The template list is shown only when nothing is preselected and
                        // templates exist; for example, preselectedTemplate null with hasTemplates
                        // false skips straight to scanning with a null template.
                        if (addLoyaltyCardExtras.preselectedTemplate == null && addLoyaltyCardExtras.hasTemplates) {
                            R.id.templatesFragment
                        } else {
                            navRouter.showTemplate(addLoyaltyCardExtras.preselectedTemplate)
                            R.id.scanBarcodeFragment
                        }
                    }
                    is AddLoyaltyCardInput.IssueLoyaltyCard -> {
                        // Only the issue path builds start arguments; every other path passes a
                        // null bundle to setGraph.
                        addLoyaltyCardArgs = Bundle().apply {
                            val issueLoyaltyCardArgs = IssueLoyaltyCardFragmentArgs(
                                addLoyaltyCardExtras.template.id,
                                addLoyaltyCardExtras.template.title
                            )
                            putString("templateId", issueLoyaltyCardArgs.templateId)
                            putString("templateName", issueLoyaltyCardArgs.templateName)
                        }
                        R.id.issueLoyaltyCardFragment
                    }
                    else -> R.id.scanBarcodeFragment
                }


                // The start destination has to be set on the inflated graph before setGraph, which
                // then opens it with addLoyaltyCardArgs.
                graph.setStartDestination(startDestination)

                navController.setGraph(graph, addLoyaltyCardArgs)
            }

            override fun onSaveInstanceState(outState: Bundle) {
                super.onSaveInstanceState(outState)

                // The router stores its own state in the same bundle, which restoreState reads
                // back in onViewCreated.
                navRouter.onSaveInstanceState(outState)
            }

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)

                // Fails fast if the navigator has not been injected.
                navigator

                // Forward results posted by child fragments to the router.
                for (resultKey in navRouter.getResultKeys()) {
                    // Listeners are bound to the view lifecycle, so they are registered again for
                    // each new view.
                    childFragmentManager.setFragmentResultListener(
                        resultKey,
                        viewLifecycleOwner
                    ) { requestKey, result -> navRouter.hasResultFor(result, requestKey) }
                }

                if (savedInstanceState != null) {
                    // Restoring happens after the listeners are in place and before the LiveData
                    // is observed.
                    navRouter.restoreState(savedInstanceState)
                }

                // Events are only handled while the view lifecycle is at least started.
                navRouter.getResultLiveData().observe(viewLifecycleOwner) { result ->
                    // Fails fast if the navigator has not been injected.
                    navigator
                    val navController = requireNavController()
                    // A fresh listener is built for each event, though only LoyaltyCardCreated
                    // uses it.
                    val createdListener =
                        LoyaltyCardCreatedListener(this)
                    // For ImageCropped, the cropped URI goes into the front-side argument when
                    // pictureSide is FRONT and into the back-side argument for any other side,
                    // leaving the other one null.
                    when (result) {
                        is AddLoyaltyCardEvent.Dismissed -> navController.navigate(
                            R.id.action_templatesFragment_to_navAddLoyaltyCard,
                            Bundle(),
                            navOptions(DefaultNavOptions)
                        )
                        is AddLoyaltyCardEvent.StartIssueProcess -> result.template?.id?.let { id ->
                            val args = Bundle()
                            args.putString("templateId", id)
                            // templateName may still be null here even though the id was not.
                            args.putString("templateName", result.template?.title)

                            navController.navigate(
                                R.id.action_templatesFragment_to_issueLoyaltyCardFragment,
                                args,
                                navOptions(DefaultNavOptions)
                            )
                        }

                        is AddLoyaltyCardEvent.BarcodeScanned -> navController.navigate(
                            ActionScanBarcodeToAddLoyaltyCard(
                                template = result.template,
                                barcode = result.barcode
                            )
                        )
                        is AddLoyaltyCardEvent.CaptureImage -> navController.navigate(
                            ActionAddLoyaltyCardFragmentToCaptureCardFragment(result.pictureSide)
                        )
                        is AddLoyaltyCardEvent.ImageCaptured -> navController.navigate(
                            ActionCaptureCardToCrop(
                                inputPictureUri = result.inputImageUri,
                                pictureSide = result.pictureSide
                            )
                        )
                        is AddLoyaltyCardEvent.ImageCropped -> navController.navigate(
                            ActionCropCardFragmentToAddLoyaltyCardFragment(
                                backsidePictureUri = if (result.pictureSide != LoyaltyCardImageSide.FRONT) result.cropImageUri else null,
                                frontsidePictureUri = if (result.pictureSide == LoyaltyCardImageSide.FRONT) result.cropImageUri else null,
                                template = result.template,
                                barcode = result.barcode,
                            )
                        )
                        is AddLoyaltyCardEvent.LoyaltyCardCreated -> createdListener.invoke(result.loyaltyCard)
                    }
                }
            }
        }
