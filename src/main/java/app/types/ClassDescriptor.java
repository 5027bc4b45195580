package app.types;

import java.util.Collection;
import java.util.List;

import model.DeclarationDescriptorWithSource;
import descriptors.ClassifierDescriptor;
import descriptors.TypeParameterDescriptor;
import app.builtins.DescriptorVisibility;

/**
 * Class-like declaration with its classifier, supertypes and type parameters.
 */
public interface ClassDescriptor extends DeclarationDescriptorWithSource {

    /* Returns the classifier of this declaration.*/
    ClassifierDescriptor getTypeConstructor();

    /* Returns the supertypes of the class.*/
    Collection<KotlinType> getSupertypes();

    /* Returns `true` if the class is an inner class.*/
    boolean isInner();

    /* Returns the list of type parameters of the class.*/
    List<TypeParameterDescriptor> getParameters();

    /* Returns the visibility of the class.*/
    DescriptorVisibility getVisibility();
}
