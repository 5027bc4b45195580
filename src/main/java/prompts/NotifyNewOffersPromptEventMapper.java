package prompts;

import app.analytics.mapping.ActionEventMapper;
import com.galnobex.analytics.firebase.mapping.exceptions.UnableToMapEventException;

/**
 * Maps the actions of this prompt's Tag Manager event to Firebase events. The app logs no action
 * for the prompt, so every id throws and nothing reaches Firebase.
 */
public final class NotifyNewOffersPromptEventMapper implements ActionEventMapper {

    @Override
    public int map(int tmActionResId) throws UnableToMapEventException {
        throw new UnableToMapEventException(tmActionResId);
    }
}
