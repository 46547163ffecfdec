package stubs.server.endpoints;

/**
 * The other version's registration (ActCreatePassForSignUp): the same request and reply as
 * CustomerRegistrationNew.
 */
public class CustomerRegistration extends CustomerRegistrationNew {
}
