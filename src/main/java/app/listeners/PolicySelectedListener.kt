package app.listeners

interface PolicySelectedListener {
    fun onPolicySelected(policyNo: String)
    /**
     * The member's id and health card number arrive as strings.
     */
    fun onMemberSelected(memberId: String, healthCardNo: String)
}
