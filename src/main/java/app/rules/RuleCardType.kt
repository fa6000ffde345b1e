/*
 * Four kinds of rule card, declared in a fixed order.
 */
package app.rules

enum class RuleCardType {
    CONDITION,
    LIMIT,
    ACTION,
    NONTRIGGERED
}
