/*
 * Renders the politically exposed person declaration screen. PepInfoScreen observes three LiveData
 * values on PepInfoViewModel and passes them to the stateless PepInfoContent, which stacks a top
 * bar, a status card built by showDeclarationStatus, and a resubmit button. When both statuses are
 * null, the card shows a single "not PEP" message. Otherwise each non-null status gets its own
 * titled section, and the submission date is shown underneath. A resubmit click logs an analytics
 * event and then triggers the view model's dismiss signal.
 */
package com.galnobex.kyc.pep.info

import analytics4.LogFactory.setLog as analyticsEvent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnobex.R

import app.util.formatDate as formatLocalDate

import designsystem.AppButton
import designsystem.AppButtonStyle
import app.bottomsheet.ContentCard as AppCard
import app.bottomsheet.Divider as AppDivider
import designsystem.AppIcon
import designsystem.AppTopBar

import java.time.LocalDate

import app.fragment.PepResubmitLogger

import app.livedata.trigger

import theme.AppColors

/**
 * Holds no state of its own: all data and both callbacks come from the caller, so it can be
 * composed without a view model.
 */
@Composable
fun PepInfoContent(
    title: String,
    declarationStatus: String?,
    relativeDeclarationStatus: String?,
    submissionDate: LocalDate?,
    onNavigationClick: () -> Unit,
    onResubmitClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AppTopBar(title = title, navigationIcon = AppIcon.ARROW_BACK, onNavigationClick = onNavigationClick)
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1f) gives this column all the height left over after the top bar, spacer and
        // button, which pushes the button to the bottom of the screen.
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            showDeclarationStatus(declarationStatus, relativeDeclarationStatus, submissionDate)
        }
        AppButton(
            modifier = Modifier.padding(start = 56.dp, top = 60.dp, end = 56.dp, bottom = 32.dp),
            colors = AppButtonStyle.primary(),
            text = stringResource(id = R.string.pep_declaration_button_resubmit),
            onClick = onResubmitClick,
        )
    }
}

@Composable
fun showDeclarationStatus(
    declarationStatus: String?,
    relativeDeclarationStatus: String?,
    submissionDate: LocalDate?
) {
    AppCard(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The "not PEP" text appears only when both statuses are null. A single non-null
            // status is enough to take the else branch.
            if (declarationStatus == null && relativeDeclarationStatus == null) {
                Text(
                    text = stringResource(id = R.string.is_not_pep_status),
                    color = AppColors.OnSurface,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(modifier = Modifier.height(16.dp))
                AppDivider()
            } else {
                if (declarationStatus != null) {
                    Text(
                        text = stringResource(id = R.string.current_pep_declaration_status),
                        color = AppColors.OnSurface,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = declarationStatus,
                        color = AppColors.OnSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    AppDivider()
                }
                // Adds a 16dp gap only when both sections are shown. This separates the first
                // divider from the relative-status title, matching the 16dp that follows the last
                // section before the date.
                if (declarationStatus != null && relativeDeclarationStatus != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                if (relativeDeclarationStatus != null) {
                    Text(
                        text = stringResource(id = R.string.current_pep_relative_declaration_status),
                        color = AppColors.OnSurface,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = relativeDeclarationStatus,
                        color = AppColors.OnSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    AppDivider()
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // A null date gives an empty string, so the centred Text below is still composed but
            // shows nothing. Otherwise the date is formatted with the dd.MM.yyyy pattern and
            // inserted into the submission-date string resource.
            val declarationDate = submissionDate?.let { stringResource(id = R.string.pep_declaration_submission_date, formatLocalDate("dd.MM.yyyy", it)) } ?: ""
            Text(
                text = declarationDate,
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                color = AppColors.OnSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Composable
fun PepInfoScreen(viewModel: PepInfoViewModel, onNavigationClick: () -> Unit) {
    // The initial values are empty strings, not null. So before the LiveData emits, the card takes
    // the status branch and shows blank texts rather than the "not PEP" message.
    val text by viewModel.text.observeAsState("")
    val message by viewModel.message.observeAsState("")
    // A null initial value keeps the date line empty until the view model supplies a date.
    val date by viewModel.date.observeAsState(null)

    PepInfoContent(
        title = stringResource(id = R.string.politically_exposed_person),
        declarationStatus = text,
        relativeDeclarationStatus = message,
        submissionDate = date,
        onNavigationClick = onNavigationClick,
        onResubmitClick = {
            viewModel.analyticsLogger.log(analyticsEvent(PepResubmitLogger))
            viewModel.mutableDismiss.trigger()
        })
}
